#!/usr/bin/env python3
# dev-time: writes src/main/res from the R references in src/main/java (+pending), pins ids from R$*.java/R.java
import re, os, glob, collections, zlib, struct, hashlib, sys
ROOT=os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)),'..'))
srcs=[]
for base in ['src/main/java','pending','stubs']:
    for ext in ('kt','java'):
        srcs+=glob.glob(f'{ROOT}/{base}/**/*.{ext}',recursive=True)
rfiles=[f for f in srcs if re.search(r'/R(\$\w+)?\.java$',f)]
code=[f for f in srcs if f not in rfiles]
text={f:open(f,encoding='utf-8').read() for f in code}
refs=collections.defaultdict(set)
REF=re.compile(r'(?<![\w.])(?:[a-z][\w]*\.)*R\.(layout|string|id|drawable|color|dimen|plurals|anim|styleable|style|font|raw|array|menu|integer|bool|xml|mipmap)\.([A-Za-z0-9_]+)')
for f,t in text.items():
    for m in REF.finditer(t):
        if m.group(0).startswith('android.R.'): continue
        refs[m.group(1)].add(m.group(2))
# pinned ids
pins={}
for f in sorted(rfiles, key=lambda f:(not '/com/obletix/' in f, f)):
    t=open(f).read()
    if '/R$' in f:
        typ=re.search(r'R\$(\w+)\.java',f).group(1)
        items=[(typ,n,int(v,0)) for n,v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);',t)]
    else:
        items=[]
        for m in re.finditer(r'class (\w+) \{([^{}]*)\}',t):
            if m.group(1)=='R': continue
            items+=[(m.group(1),n,int(v,0)) for n,v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);',m.group(2))]
    for typ,n,v in items:
        pins.setdefault((typ,n),v)
# one type id per type: majority
tid=collections.defaultdict(collections.Counter)
for (typ,n),v in pins.items(): tid[typ][v>>16]+=1
used=set(); pub={}
for (typ,n),v in sorted(pins.items(), key=lambda kv: kv[1]):
    if v>>16 != tid[typ].most_common(1)[0][0] or v in used: continue
    used.add(v); pub[(typ,n)]=v
for (typ,n) in pub: refs[typ].add(n)
RES=f'{ROOT}/src/main/res'
libfiles=set(os.path.splitext(os.path.basename(p))[0] for p in glob.glob(f'{ROOT}/target/aars/*/res/*/*'))
libvals=set(re.findall(r'name="([\w.]+)"',''.join(open(p,errors='replace').read() for p in glob.glob(f'{ROOT}/target/aars/*/res/values*/*.xml'))))
for t in ('drawable','layout','anim'): refs[t]-=libfiles
for t in ('color','dimen','string','plurals'): refs[t]-=libvals

os.makedirs(RES+'/values',exist_ok=True)
def human(n):
    w=re.sub(r'^(feature_|screen_|generic_)','',n).replace('_',' ').strip()
    return (w[:1].upper()+w[1:]) if w else n
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'")
keep=lambda p: not os.path.exists(p)
# strings: keep existing handwritten values
sfile=RES+'/values/strings.xml'
old={}
if os.path.exists(sfile):
    old=dict(re.findall(r'<string name="(\w+)"[^>]*>(.*?)</string>',open(sfile).read(),re.S))
fmt={}
for t in text.values():
    for m in re.finditer(r'(?:getString|stringResource|getText|format)\(\s*(?:[\w.]*R\.string\.)(\w+)\s*,([^)]*)',t):
        fmt[m.group(1)]=max(fmt.get(m.group(1),0),m.group(2).count(',')+1)
def gen(n):
    return esc(human(n))+''.join(f' %{i}$s' for i in range(1,fmt.get(n,0)+1))
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
for n in sorted(refs['string']|set(old)):
    v=old.get(n)
    if v is None or (v==esc(human(n)) and fmt.get(n)): v=gen(n)
    out.append(f'    <string name="{n}" formatted="false">{v}</string>')
out.append('</resources>'); open(sfile,'w').write('\n'.join(out)+'\n')
def write_values(name, body):
    p=RES+f'/values/{name}.xml'
    open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+body+'</resources>\n')
write_values('ids',''.join(f'    <item type="id" name="{n}"/>\n' for n in sorted(refs['id'])))
def color(n):
    h=hashlib.md5(n.encode()).digest(); return '#%02X%02X%02X'%(60+h[0]%140,60+h[1]%140,60+h[2]%140)
if keep(RES+'/values/colors.xml'):
    write_values('colors',''.join(f'    <color name="{n}">{color(n)}</color>\n' for n in sorted(refs['color'])))
if keep(RES+'/values/dimens.xml'):
    write_values('dimens',''.join(f'    <dimen name="{n}">8dp</dimen>\n' for n in sorted(refs['dimen'])))
if keep(RES+'/values/plurals.xml'):
    write_values('plurals',''.join(f'    <plurals name="{n}">\n        <item quantity="one">%d {human(n).lower()}</item>\n        <item quantity="other">%d {human(n).lower()}</item>\n    </plurals>\n' for n in sorted(refs['plurals'])))
write_values('public',''.join(f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n' for (t,n),v in sorted(pub.items())))
# drawables: small solid PNG
def png(path,rgb):
    w=h=24
    raw=b''.join(b'\x00'+bytes(rgb)*w for _ in range(h))
    def ch(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    open(path,'wb').write(b'\x89PNG\r\n\x1a\n'+ch(b'IHDR',struct.pack('>IIBBBBB',w,h,8,2,0,0,0))+ch(b'IDAT',zlib.compress(raw))+ch(b'IEND',b''))
os.makedirs(RES+'/drawable',exist_ok=True)
for n in refs['drawable']:
    if not glob.glob(RES+f'/drawable*/{n}.*'):
        c=color(n); png(RES+f'/drawable/{n}.png',bytes.fromhex(c[1:]))
os.makedirs(RES+'/anim',exist_ok=True)
for n in refs['anim']:
    p=RES+f'/anim/{n}.xml'
    if keep(p): open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="1" android:toAlpha="1"/>\n')
if refs['styleable'] and keep(RES+'/values/attrs.xml'):
    sty=collections.defaultdict(list)
    for s in sorted(refs['styleable']):
        if '_' in s: a,b=s.split('_',1); sty[a].append(b)
        else: sty[s]
    write_values('attrs',''.join(f'    <declare-styleable name="{k}">\n'+''.join(f'        <attr name="{a}" format="dimension"/>\n' for a in v)+'    </declare-styleable>\n' for k,v in sty.items()))
# layouts
os.makedirs(RES+'/layout',exist_ok=True)
for n in refs['layout']:
    p=RES+f'/layout/{n}.xml'
    if keep(p):
        open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n')
print({k:len(v) for k,v in refs.items()}, 'pinned', len(pub), 'of', len(pins))
pk=set()
for f,t in text.items():
    if not REF.search(t): continue
    imp=re.findall(r'^import ([\w.]+)\.R$',t,re.M)
    pk.update(i for i in imp if not i.startswith('android'))
    m=re.search(r'^package ([\w.]+)',t,re.M)
    if not imp and m and re.search(r'(?<![\w.])R\.\w+\.\w+',t): pk.add(m.group(1))
pk.discard('com.obletix')
open(os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','target','extra-packages.txt'),'w').write(':'.join(sorted(pk)))
print(len(pk),'R packages')
